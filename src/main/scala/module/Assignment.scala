package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

/** Module to guess variable assignment. */
class Assignment(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // ass(S,0) :- arg(S), not ass(S,1), not ass(S,u).
    var head = Some(AAtom("ass", List(AVariable("S"), AConstant("0"))))

    // Each rule fires only when the other two values are absent, so in every answer set each
    // argument gets exactly one of 0, 1 or u.
    var natom1 = AAtom("ass", List(AVariable("S"), AConstant("1")))
    var natom2 = AAtom("ass", List(AVariable("S"), AConstant("u")))
    var patom = AAtom("arg", List(AVariable("S")))

    program.addRule(ARule(head, List(patom), List(natom1, natom2)))

    // ass(S,1) :- arg(S), not ass(S,u), not ass(S,0).
    head = Some(AAtom("ass", List(AVariable("S"), AConstant("1"))))

    natom1 = AAtom("ass", List(AVariable("S"), AConstant("u")))
    natom2 = AAtom("ass", List(AVariable("S"), AConstant("0")))
    patom = AAtom("arg", List(AVariable("S")))

    program.addRule(ARule(head, List(patom), List(natom1, natom2)))

    // ass(S,u) :- arg(S), not ass(S,0), not ass(S,1).
    head = Some(AAtom("ass", List(AVariable("S"), AConstant("u"))))

    natom1 = AAtom("ass", List(AVariable("S"), AConstant("0")))
    natom2 = AAtom("ass", List(AVariable("S"), AConstant("1")))
    // arg(S) stays in every positive body so S is bound, since ASP grounding needs variables in
    // negated atoms to also appear positively.
    patom = AAtom("arg", List(AVariable("S")))

    program.addRule(ARule(head, List(patom), List(natom1, natom2)))

    program
  }
}
