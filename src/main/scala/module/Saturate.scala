package module

import adf.Adf
import asp.{AProgram,AAtom,ARule,AVariable,AConstant}

//returns an ASP program with the saturation rules over the statements of the given adf.
class Saturate(adf: Adf) extends Module(adf) {

 override def encoding: AProgram = {

	val program: AProgram = new AProgram (Set())
	var listEq: scala.collection.mutable.MutableList[AAtom] = scala.collection.mutable.MutableList()
	val numbersForStatementsM = numbersForStatements(adf.statements)

	//saturate facts non-deterministic ass and ass2
	for(s <- adf.statements) {
			// Numbering each statement keeps the variable names X<n> distinct across statements.
			var sNmeAsInt = numbersForStatementsM(s).toString
 			listEq += AAtom("ass",List(AConstant(s.name), AVariable("X"+sNmeAsInt)))// x in the initial assignment
			listEq += AAtom("ass2",List(AConstant(s.name), AVariable("X"+sNmeAsInt)))
	}
 		// Each statement shares one variable between ass and ass2, so saturate fires when ass2
 		// agrees with ass on every statement. With no statements the body is empty and saturate is
 		// a fact.
 		program.addRule(ARule(Some(AAtom("saturate", Nil)), listEq.toList, Nil));
		
		//saturate to 1 if s in satAss is rejected
  		var head =  Some(AAtom("saturate", Nil))
  		var patom1 = AAtom("arg",List(AVariable("S")))
  		var patom2 = AAtom("ass2",List(AVariable("S"), AConstant("1"))) 
  		var patom3 = AAtom("unsat2",List(AVariable("S"))) 

  		// Saturate when ass2 accepts a statement that unsat2 shows can be false.
  		program.addRule(ARule(head, List(patom1, patom2, patom3), Nil))

		//saturate to 0 if s in satAss is accepted
  		head =  Some(AAtom("saturate", Nil))
  		patom1 = AAtom("arg",List(AVariable("S")))
  		patom2 = AAtom("ass2",List(AVariable("S") ,AConstant("0"))) 
  		patom3 = AAtom("sat2",List(AVariable("S"))) 

  		program.addRule(ARule(head, List(patom1, patom2, patom3), Nil))

  		//determine satAss acceptance: 0
  		head =  Some(AAtom("ass2",List(AVariable("S") ,AConstant("0"))))
  		patom1 = AAtom("arg",List(AVariable("S")))
  		patom2 = AAtom("ass",List(AVariable("S") ,AConstant("u")))  
  		patom3 = AAtom("saturate", Nil)  

  		// Under saturation an undecided statement (u in ass) takes every value 0, 1 and u in ass2,
  		// which saturates all guesses.
  		program.addRule(ARule(head, List(patom1, patom2, patom3), Nil))

  		//determine satAss acceptance: 1
  		head =  Some(AAtom("ass2",List(AVariable("S"),AConstant("1")))) 
  		patom1 = AAtom("arg",List(AVariable("S")))
  		patom2 = AAtom("ass",List(AVariable("S") ,AConstant("u")))  
  		patom3 = AAtom("saturate", Nil)  

  		program.addRule(ARule(head, List(patom1, patom2, patom3), Nil))

  		//determine satAss acceptance: u
  		head =  Some(AAtom("ass2",List(AVariable("S") ,AConstant("u")))) 
  		patom1 = AAtom("arg",List(AVariable("S")))
  		patom2 = AAtom("ass",List(AVariable("S") ,AConstant("u")))  
  		patom3 = AAtom("saturate", Nil)  

  		program.addRule(ARule(head, List(patom1, patom2, patom3), Nil))

		//under saturation every statement is accepted in satAss
  		head =  Some(AAtom("sat2",List(AVariable("S")))) 
  		patom1 = AAtom("arg",List(AVariable("S")))
  		patom2 = AAtom("saturate", Nil)  

  		// Together with the unsat2 rule below, this makes saturation derive sat2 and unsat2 for
  		// every argument.
  		program.addRule(ARule(head, List(patom1, patom2), Nil))

		//under saturation every statement is rejected in satAss
  		head =  Some(AAtom("unsat2",List(AVariable("S")))) 
  		patom1 = AAtom("arg",List(AVariable("S")))
  		patom2 = AAtom("saturate", Nil)  

  		program.addRule(ARule(head, List(patom1, patom2), Nil))

  		program

 }
}
