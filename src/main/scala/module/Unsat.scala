/*
 * Emits one rule per adf statement, its body built by completion and eval over that statement's
 * acceptance-condition variables, which are numbered separately for each statement.
 */
package module

import adf.Adf
import asp.{AProgram,AAtom,ARule,AConstant}

//unsat rules: a statement whose acceptance condition evaluates to false under a completion of the interpretation
class Unsat(adf: Adf, num: Int) extends Module(adf){
 override def encoding: AProgram = {
	
	val program: AProgram = new AProgram (Set())

 for(s <- adf.statements) {

	val stmntsInAcceptanceCondition = adf.acceptanceCondition(s).variables 		
	val numbersForStatementsM = numbersForStatements(stmntsInAcceptanceCondition)

   // num 0 gives the head unsat; any other num is appended, e.g. num 2 gives unsat2, while the
   // body is the same.
   if(num==0)
	program.addRule(ARule(Some(AAtom("unsat",List(AConstant(s.name)))), completion(numbersForStatementsM, num) ++ eval(adf.acceptanceCondition(s), numbersForStatementsM,0), Nil))
   else
	program.addRule(ARule(Some(AAtom("unsat"+num.toString,List(AConstant(s.name)))), completion(numbersForStatementsM, num) ++ eval(adf.acceptanceCondition(s), numbersForStatementsM,0), Nil))

 }

 program

 }
}
