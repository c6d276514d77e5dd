/*
 * Tests DlParser by writing each .dl text to a temporary file and checking the statements and
 * conditions of the parsed Adf. Attack and support lines are only parsed, since Adf exposes no
 * accessor for them.
 */
package parser

import java.io.File
import java.nio.file.Files

import adf.Adf
import boolformula._
import org.junit.Assert.assertEquals
import org.junit.Test
import util.misc

class DlParserTest {

  def parse(dl: String): Adf = {
    val in = File.createTempFile("adf", ".dl")
    in.deleteOnExit()
    Files.write(in.toPath, dl.getBytes("UTF-8"))
    new DlParser().parseDlFile(in.getPath)
  }

  @Test def readsStatementsConditionsAttacksAndSupports(): Unit = {
    val adf = parse("s(a).\nstatement(b).\natt(a,b).\nsup(b,a).\nac(a,imp(b,c(v))).\n" +
      "ac(b, iff(neg(a), xor(b, or(c(f), and(a, b))))).\n")
    val (a, b) = (Variable("a"), Variable("b"))
    assertEquals(Set(a, b), adf.statements)
    // c(v) parses to TrueConst, and c(f) below parses to FalseConst.
    assertEquals(Imp(b, TrueConst()), adf.acceptanceCondition(a))
    assertEquals(Iff(Neg(a), XOr(b, Or(FalseConst(), And(a, b)))), adf.acceptanceCondition(b))
  }

  @Test def commentStopsBeforeEachDeclaration(): Unit = {
    // Each % comment runs to the end of its line, so the declaration on the next line still
    // parses.
    val adf = parse("% statements: a is accepted when b is not\ns(a).\n% one framework\nstatement (b).\n" +
      "% attacks\natt(a,b).\n% supports\nsup(b,a).\n% sat(x) % and more\nac(a,neg(b)).\nac(b,c(f)).\n")
    assertEquals(Set(Variable("a"), Variable("b")), adf.statements)
    assertEquals(Neg(Variable("b")), adf.acceptanceCondition(Variable("a")))
  }

  @Test(expected = classOf[misc.Error]) def malformedFileThrows(): Unit = {
    // The ac line leaves a parenthesis unclosed, so parsing must throw misc.Error.
    parse("s(a).\nac(a,neg(a).\n")
  }
}
