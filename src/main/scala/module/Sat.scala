/*
 * Emits one rule per statement whose head holds when that statement's acceptance condition
 * evaluates to 1 under the ass assignment, using the completion and eval atoms from Module.
 */
package module

import adf.Adf
import asp._

class Sat(adf : Adf, num : Int) extends Module(adf) {

  def encoding : AProgram = {

    val program = new AProgram(Set())

    for (s <- adf.statements) {
      // numbers each statement of the acceptance condition
      val stmntsInAcceptanceCondition = adf.acceptanceCondition(s).variables
      val numbersForStatementsM = numbersForStatements(stmntsInAcceptanceCondition)

      // With num 0 the head and the ass atoms use unsuffixed names, and otherwise both carry num,
      // for example sat3 and ass3.
      if (num == 0) {
        program.addRule(
          ARule(
            Some(AAtom("sat", List(AConstant(s.name)))),
            completion(numbersForStatementsM, num) ++
              eval(adf.acceptanceCondition(s), numbersForStatementsM, 1),
            List()
          )
        )
      } else {
        program.addRule(
          ARule(
            Some(AAtom("sat"+num.toString, List(AConstant(s.name)))),
            completion(numbersForStatementsM, num) ++
              eval(adf.acceptanceCondition(s), numbersForStatementsM, 1),
            List()
          )
        )
      }
    }

    program
  }

}
