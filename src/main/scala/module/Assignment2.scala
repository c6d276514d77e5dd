package module

import adf.Adf
import asp._

import scala.collection.immutable.Set

/** Module to guess a second variable assignment from the first one. */
class Assignment2(adf: Adf) extends Module(adf){
  /** Create a new ASP program. */
  override def encoding: AProgram = {
    val program = new AProgram(Set[AFormula]())

    // ass2(S,0) :- ass(S,0).
    var head = Some(AAtom("ass2", List(AVariable("S"), AConstant("0"))))
    // Decided values are copied unchanged, so ass2 can differ from ass only where ass is u.
    var patom = AAtom("ass", List(AVariable("S"), AConstant("0")))
    program.addRule(ARule(head, List(patom), List()))

    // ass2(S,1) :- ass(S,1).
    head = Some(AAtom("ass2", List(AVariable("S"), AConstant("1"))))
    patom = AAtom("ass", List(AVariable("S"), AConstant("1")))
    program.addRule(ARule(head, List(patom), List()))

    // ass2(S,0) | ass2(S,1) | ass2(S,u) :- ass(S,u).
    val head1 = AAtom("ass2", List(AVariable("S"), AConstant("0")))
    val head2 = AAtom("ass2", List(AVariable("S"), AConstant("1")))
    val head3 = AAtom("ass2", List(AVariable("S"), AConstant("u")))
    patom = AAtom("ass", List(AVariable("S"), AConstant("u")))
    // The disjunctive head gives an unknown argument at least one of 0, 1 and u in ass2; under
    // saturation, Saturate derives all three.
    program.addRule(CRule(List(head1, head2, head3), List(patom), List()))

    program
  }
}
