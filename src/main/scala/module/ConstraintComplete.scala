package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

/** Enforces a complete interpretation. */
class ConstraintComplete(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // :- arg(S), ass(S,u), not unsat(S).
    var patom1 = AAtom("arg", List(AVariable("S")))
    var patom2 = AAtom("ass", List(AVariable("S"), AConstant("u")))
    var natom1 = AAtom("unsat", List(AVariable("S")))
    // Together with the next rule, ass(S,u) survives only when both unsat(S) and sat(S) are
    // derived; missing either kills the answer set.
    program.addRule(ARule(None, List(patom1, patom2), List(natom1)))

    // :- arg(S), ass(S,u), not sat(S).
    var patom3 = AAtom("arg", List(AVariable("S")))
    var patom4 = AAtom("ass", List(AVariable("S"), AConstant("u")))
    var natom2 = AAtom("sat", List(AVariable("S")))
    program.addRule(ARule(None, List(patom3, patom4), List(natom2)))

    program
  }
}
