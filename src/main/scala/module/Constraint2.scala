package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

/** Enforces that saturate is derived. */
class Constraint2(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // :- not saturate.
    val natom = AAtom("saturate", List())
    // The only body atom is negated, so every answer set lacking saturate is rejected.
    program.addRule(ARule(None, List(), List(natom)))

    program
  }
}
