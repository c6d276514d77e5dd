/*
 * Holds an ADF's statement set and condition map; a statement without a condition makes
 * acceptanceCondition throw NoSuchElementException.
 */
package adf

import boolformula.{BoolFormula, Variable}

class Adf(val statements: Set[Variable],
          acceptanceConditions: Map[Variable, BoolFormula],
          attacks: Set[(Variable, Variable)],
          supports: Set[(Variable, Variable)]) {

  /** The condition that ac(s, ...) gave. */
  def acceptanceCondition(s: Variable): BoolFormula = acceptanceConditions(s)
}
