/*
 * Builds the body atoms of answer-set rules that check an ADF statement's acceptance condition,
 * while subclasses supply the whole program through encoding, which toString and print render.
 * Each variable of the condition gets an index i from numbersForStatements. completion then reads
 * its assigned value Y_i from an ass fact and ties it to V_i through leq. eval gives fresh V
 * numbers to the condition's subformulas and emits equations that compute their values from the
 * V_i. Both calls must receive the same index map so that their V names match.
 */
package module

import java.io.PrintWriter

import adf.Adf
import asp._
import boolformula._
import util.misc.Error

import scala.collection.mutable
import scala.collection.mutable.MutableList

abstract class Module(adf : Adf) {

  def encoding : AProgram

  override def toString = encoding.toString

  def print(printer : PrintWriter) : Unit = encoding.print(printer)

  /**
   * Indices follow the set's list order and start at 0, so a three-variable set yields 0, 1 and 2
   * as suffixes for Y and V.
   */
  protected def numbersForStatements(stmnts : Set[Variable]) : Map[Variable,Int] =
    stmnts.toList.zipWithIndex.toMap

  // for the completion of a partial 2-valued interpretation
  // nm selects the suffix of the 'ass' predicate (none for 0)
  protected def completion(numbersForStatementsM : Map[Variable,Int], nm : Int) : List[AAtom] = {
    val list = new MutableList[AAtom]
    for (t <- numbersForStatementsM) {
      t match {
        case (s,i) => {
          val sNmeAsInt = i.toString
          // nm 0 selects the bare ass predicate, while for example nm 2 selects ass2.
          if (nm == 0) {
            list += AAtom("ass", List(AConstant(s.name), AVariable("Y"+sNmeAsInt)))
          } else {
            list += AAtom("ass"+nm.toString, List(AConstant(s.name), AVariable("Y"+sNmeAsInt)))
          }

          // leq links Y_i to V_i, the same V index that eval uses for this variable.
          list += AAtom("leq", List(AVariable("Y"+sNmeAsInt), AVariable("V"+sNmeAsInt)))
        }
        case _ => throw new Error("\n Error in sat:completion with: "+t.toString+" should not run into this case \n")
      }
    }
    list.toList
  }

  protected def eval(acceptanceCondition : BoolFormula, numbersForStatementsM : Map[Variable,Int],  bool : Int) : List[AAtom] = {

    val accCondTransformed = acceptanceCondition.eliminateImpIff

    // copy numbers of statements
    val nfsT = mutable.Map[BoolFormula, Int]()
    for (t <- numbersForStatementsM) {
      nfsT += t
    }

    // Fresh numbers start above the largest statement index to avoid clashes, and the guard is
    // needed because max throws on an empty collection.
    var counter = 0
    if (nfsT.nonEmpty)
      counter = nfsT.values.max

    val atoms = collection.mutable.Set[AAtom]()

    // A subformula is numbered only on first sight, so repeated subformulas share one V variable
    // and one equation.
    def update(fml : BoolFormula, exp : String) : Unit = {
      nfsT.get(fml) match {
        case Some(i) => {}
        case None => {
          counter = counter + 1
          nfsT += (fml -> counter)
          atoms += AAtom("=", List(AVariable("V" + counter.toString),AConstant(exp)))
        }
      }
    }

    // recursive function evaluating a given formula
    // and updating 'atoms', 'counter', and 'nfsT'
    def evalR(b : BoolFormula) : Unit = {
      b match {
        case _ : TrueConst => update(b, "1")
        case _ : FalseConst => update(b, "0")
        // Variables are already numbered from the copied map and need no equation.
        case Variable(x) => {}
        case Neg(f) => {
          evalR(f)
          val v = nfsT.getOrElse(f, throw new Error("\nModule:eval:evalR: "+ f.toString+" not found in map \n"))
          update(b, "1-V"+v.toString)
        }
        case And(f1,f2) => {
          evalR(f1); evalR(f2)
          val v1 = nfsT.getOrElse(f1, throw new Error("\nModule:eval:evalR: "+ f1.toString+" not found in map \n"))
          val v2 = nfsT.getOrElse(f2, throw new Error("\nModule:eval:evalR: "+ f2.toString+" not found in map \n"))
          update(b, "V"+v1.toString + "&" + "V"+v2.toString)
        }
        case Or(f1,f2) => {
          evalR(f1); evalR(f2)
          val v1 = nfsT.getOrElse(f1, throw new Error("\nModule:eval:evalR: "+ f1.toString+" not found in map \n"))
          val v2 = nfsT.getOrElse(f2, throw new Error("\nModule:eval:evalR: "+ f2.toString+" not found in map \n"))
          update(b, "V"+v1.toString + "?" + "V"+v2.toString)
        }
        case XOr(f1,f2) => {
          evalR(f1); evalR(f2)
          val v1 = nfsT.getOrElse(f1, throw new Error("\nModule:eval:evalR: "+ f1.toString+" not found in map \n"))
          val v2 = nfsT.getOrElse(f2, throw new Error("\nModule:eval:evalR: "+ f2.toString+" not found in map \n"))
          update(b, "V"+v1.toString + '^' + "V"+v2.toString)
        }
        // Any other formula kind raises an Error, which is why the condition is rewritten first.
        case _ => throw new Error("\nError in Module:eval:evalR with " +b.toString+" \n")
      }
    }

    // For a & ~b with a mapped to 0 and b to 1, the counter starts at 1, so ~b becomes V2 = 1-V1
    // and the conjunction becomes V3 = V0&V2.
    evalR(accCondTransformed)
    nfsT.get(accCondTransformed) match {
      // Requires the value of the whole condition to equal bool, for example V3 = 1 in the example
      // above.
      case Some(i) => atoms += AAtom("=", List(AVariable("V"+i.toString), AConstant(bool.toString)))
      case None => throw new Error("\nModule:eval: acceptance condition not in map: this case shouldn't occur\n")
    }

    atoms.toList

  }


}
