/*
 * Defines an immutable tree of propositional formulas built from case classes, with two recursive
 * walks: one collects the variables and one rewrites implication and equivalence away.
 */
package boolformula

abstract class BoolFormula {

  /** Every variable that occurs in the formula. */
  def variables: Set[Variable] = this match {
    case v: Variable => Set(v)
    case Neg(f) => f.variables
    case And(f1, f2) => f1.variables ++ f2.variables
    case Or(f1, f2) => f1.variables ++ f2.variables
    case XOr(f1, f2) => f1.variables ++ f2.variables
    case Imp(f1, f2) => f1.variables ++ f2.variables
    case Iff(f1, f2) => f1.variables ++ f2.variables
    // Of the cases below, only TrueConst and FalseConst reach here, and they add no variables.
    case _ => Set()
  }

  /** An equivalent formula in which Imp and Iff are written with Neg, Or and XOr. */
  def eliminateImpIff: BoolFormula = this match {
    case Neg(f) => Neg(f.eliminateImpIff)
    case And(f1, f2) => And(f1.eliminateImpIff, f2.eliminateImpIff)
    case Or(f1, f2) => Or(f1.eliminateImpIff, f2.eliminateImpIff)
    case XOr(f1, f2) => XOr(f1.eliminateImpIff, f2.eliminateImpIff)
    // a → b becomes ¬a ∨ b.
    case Imp(f1, f2) => Or(Neg(f1.eliminateImpIff), f2.eliminateImpIff)
    // a ↔ b becomes ¬(a ⊕ b), which is true exactly when both sides agree; a=1, b=0 gives ¬(1 ⊕ 0)
    // = ¬1 = 0.
    case Iff(f1, f2) => Neg(XOr(f1.eliminateImpIff, f2.eliminateImpIff))
    // Variables and constants hold no Imp or Iff, so they are returned unchanged.
    case _ => this
  }
}

case class Variable(name: String) extends BoolFormula
case class TrueConst() extends BoolFormula
case class FalseConst() extends BoolFormula
case class Neg(f: BoolFormula) extends BoolFormula
case class And(f1: BoolFormula, f2: BoolFormula) extends BoolFormula
case class Or(f1: BoolFormula, f2: BoolFormula) extends BoolFormula
case class XOr(f1: BoolFormula, f2: BoolFormula) extends BoolFormula
case class Imp(f1: BoolFormula, f2: BoolFormula) extends BoolFormula
case class Iff(f1: BoolFormula, f2: BoolFormula) extends BoolFormula
