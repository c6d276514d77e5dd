/*
 * Emits one bodiless fact arg(name) for each ADF statement, giving other modules' rules their
 * range of statement names for S.
 */
package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

class Arguments(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // arg(s) .
    for(s <- adf.statements){
      program.addRule(ARule(Some(AAtom("arg",List(AConstant(s.name)))), List[AAtom](), List[AAtom]()))
    }

    program
  }
}
