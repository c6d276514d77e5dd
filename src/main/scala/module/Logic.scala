/*
 * Emits four bodiless leq facts over the values u, 0 and 1, for the pairs (u,0), (u,1), (0,0) and
 * (1,1); no other pair is stated here.
 */
package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

class Logic(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // leq(u,0).
    program.addRule(ARule(Some(AAtom("leq", List(AConstant("u"), AConstant("0")))), List(), List()))
    // leq(u,1).
    program.addRule(ARule(Some(AAtom("leq", List(AConstant("u"), AConstant("1")))), List(), List()))
    // leq(0,0).
    program.addRule(ARule(Some(AAtom("leq", List(AConstant("0"), AConstant("0")))), List(), List()))
    // leq(1,1).
    program.addRule(ARule(Some(AAtom("leq", List(AConstant("1"), AConstant("1")))), List(), List()))

    program
  }
}
