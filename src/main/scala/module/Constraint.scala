/*
 * Adds two headless rules that reject any answer set where an argument assigned 1 has unsat, or
 * one assigned 0 has sat.
 */
package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

class Constraint(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // :- arg(S), ass(S,1), unsat(S).
    var patom1 = AAtom("arg", List(AVariable("S")))
    var patom2 = AAtom("ass", List(AVariable("S"), AConstant("1")))
    var patom3 = AAtom("unsat", List(AVariable("S")))
    // A None head makes the rule a constraint: the three atoms form its positive body, and its
    // negative body is empty.
    program.addRule(ARule(None, List(patom1, patom2, patom3), List()))

    // :- arg(S), ass(S,0), sat(S)
    var patom4 = AAtom("arg", List(AVariable("S")))
    var patom5 = AAtom("ass", List(AVariable("S"), AConstant("0")))
    var patom6 = AAtom("sat", List(AVariable("S")))
    program.addRule(ARule(None, List(patom4, patom5, patom6), List()))

    program
  }
}
