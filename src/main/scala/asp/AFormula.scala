/*
 * Models an answer-set program as a mutable set of formulas and renders each formula as text in
 * rule syntax. AProgram keeps a mutable set seeded from an immutable one: addRule and addRules
 * change it in place, ++ builds a new program from the union of both sets, and print writes one
 * rule per line through each formula's toString. Rules are made of atoms and atoms of terms; ARule
 * allows an absent head, while CRule needs a non-empty head list joined by "|". Malformed formulas
 * throw from toString, so errors show up only when a program is printed.
 */
package asp

import util.misc.Error
import scala.collection.{immutable, mutable}
import mutable.{ Set => MSet} 
import immutable.{Set => ISet}
import java.io.PrintWriter

class AProgram (initialRules:ISet[AFormula]){
  /**
   * Because this is a set, equal formulas are stored once, and both printing and mkString follow
   * the set's iteration order rather than insertion order.
   */
  val rules:MSet[AFormula] = MSet(initialRules.toList: _*)
    
  override def toString = {
    rules.mkString("\n")
  }

  def addRule(rule:AFormula):Unit = {
    rules +=rule
  }

  def addRules (rulestoAdd:ISet[AFormula]){
    rules ++= rulestoAdd
  }

  def print (printer:PrintWriter) = {
    rules.foreach(r => printer.println(r.toString))
  }

  /**
   * Neither operand changes; the union becomes an immutable set, which the constructor copies into
   * a fresh mutable set.
   */
  def ++ (program2:AProgram):AProgram = new AProgram ((this.rules ++ program2.rules).toSet)
}

//AFormulas
abstract class AFormula 

case class AAtom (name:String, terms:List[ATerm]) extends AFormula {
  override def toString:String ={
    // For example, AAtom("=", List(AVariable("X"), AConstant("a"))) renders as X=a, while
    // AAtom("p", Nil) falls through and renders as p().
    if (name == "=") {//We have an equality atom
      if (terms.size !=2) 
        throw new Error("\nAFormula:AAtom:toString: found list of terms " + terms.toString + "with equality atom  \n")
      else terms.head.toString + "=" + terms.tail.head.toString
    }
    else
    name + "(" + terms.mkString(",") + ")"
  }
}

case class ARule (head:Option[AAtom], 
                  PAtoms:List[AAtom], 
                  NAtoms:List[AAtom])  extends AFormula{

  def isConstraint = head == None

  def isFact = PAtoms.isEmpty && NAtoms.isEmpty

  override def toString:String ={
    // A rule with no head and an empty body takes this fact branch before the constraint test, so
    // it throws rather than printing ":- .".
    if (PAtoms.isEmpty && NAtoms.isEmpty)//A fact
       head.getOrElse(throw new Error("\ntoString:Empty head \n")).toString + "."
    else if (head == None)//A constraint
         ":- " + termsToString + "."
    else head.getOrElse(throw new Error("\ntoString:Empty head \n")).toString + " :- " + termsToString + "."
  }

  private def termsToString :String = {
    // Positive atoms come first, then negated ones; for example, PAtoms [p(X)] and NAtoms [q(X)]
    // give p(X),not q(X).
    if (PAtoms.isEmpty) NAtoms.map("not " + _.toString).mkString(",")
    else if (NAtoms.isEmpty) PAtoms.mkString(",")
         else PAtoms.mkString(",") + "," + NAtoms.map("not " + _.toString).mkString(",")
  }
}

case class CRule (head:List[AAtom], 
                  PAtoms:List[AAtom], 
                  NAtoms:List[AAtom])  extends AFormula{

  // An empty head is rejected at construction, so the check in headToString is reached only when
  // assertions are disabled.
  assert(! head.isEmpty)

  def isFact = PAtoms.isEmpty && NAtoms.isEmpty

  override def toString:String ={
    if (PAtoms.isEmpty && NAtoms.isEmpty)//A fact
         this.headToString + "."
    else this.headToString + " :- " + termsToString + "."
  }

  private def termsToString :String = {
    if (PAtoms.isEmpty) NAtoms.map("not " + _.toString).mkString(",")
    else if (NAtoms.isEmpty) PAtoms.mkString(",")
         else PAtoms.mkString(",") + "," + NAtoms.map("not " + _.toString).mkString(",")
  }

  private def headToString :String = {
    if (head.isEmpty) throw new Error("\n Head of a conjunctive rule cannot be empty \n")
    head.mkString("|")
  }
}

//-----------------ATerms
abstract class ATerm {
  def occurrances (subterm:ATerm):Int 

  def nameOfTerm:String 

  def isVariable: Boolean = this.isInstanceOf[AVariable]

  def isAConstant: Boolean = this.isInstanceOf[AConstant]
} 

case class AVariable (name:String) extends ATerm {
  override def toString = name

  override def nameOfTerm = name

  /**
   * Returns 1 only when the whole argument equals this variable; there are no subterms to search.
   */
  override def occurrances (trm:ATerm):Int = 
    trm match {
       case AVariable(n) if n == name => 1 
       case _ => 0
    }
} 

case class AConstant (name:String) extends ATerm {
  override def toString = name

  override def nameOfTerm = name

  override def occurrances (trm:ATerm):Int = 
    trm match {
       case aconst: AConstant if aconst.name == name => 1 
       case _ => 0
    }
} 

case class AArithFunc (name:String,//+,-,*,/
                       l:String,
                       r:String) extends ATerm {
  override def toString = l + name + r

  override def nameOfTerm = name

  override def occurrances (trm:ATerm):Int = 
    trm match {
       // A match needs the same operator and identical operand strings; AArithFunc("+","X","1")
       // renders as X+1.
       case AArithFunc(n,x,y) if n == name && x == l && y == r => 1 
       case _ => 0
    }
}
