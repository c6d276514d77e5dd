import java.io.File
import java.nio.file.Files

import org.junit.Assert.assertEquals
import org.junit.Test

import scala.io.Source

class MainTest {

  // a = ¬b, b = ¬a, c = a ∧ c
  val negAnd = "s(a). s(b). s(c). ac(a,neg(b)). ac(b,neg(a)). ac(c,and(a,c))."

  /** Runs Main on the ADF, solves its output with clingo and gives each answer set as "a=1 b=0". */
  def solve(semantics: String, dl: String): Set[String] = {
    val in = File.createTempFile("adf", ".dl")
    val out = File.createTempFile("adf", ".lp")
    in.deleteOnExit(); out.deleteOnExit()
    Files.write(in.toPath, dl.getBytes("UTF-8"))
    Main.main(Array(semantics, in.getPath, out.getPath))
    val clingo = new ProcessBuilder("clingo", out.getPath, "0").start()
    val lines = Source.fromInputStream(clingo.getInputStream).getLines().toList
    assert(Set(10, 20, 30).contains(clingo.waitFor()), lines.mkString("\n"))
    val ass = """ass\((\w+),(\w)\)""".r
    lines.zip(lines.drop(1)).collect { case (answer, atoms) if answer.startsWith("Answer") =>
      ass.findAllMatchIn(atoms).map(m => m.group(1) + "=" + m.group(2)).toList.sorted.mkString(" ")
    }.toSet
  }

  @Test def admissible(): Unit = {
    assertEquals(Set("a=0 b=1 c=0", "a=0 b=1 c=u", "a=1 b=0 c=0", "a=1 b=0 c=1", "a=1 b=0 c=u",
      "a=u b=u c=0", "a=u b=u c=u"), solve("adm", negAnd))
    // a = ⊤, b = ¬a ∨ ⊥, c = a ⊕ c
    assertEquals(Set("a=1 b=0 c=u", "a=1 b=u c=u", "a=u b=u c=u"),
      solve("adm", "s(a). s(b). s(c). ac(a,c(v)). ac(b,or(neg(a),c(f))). ac(c,xor(a,c))."))
  }

  @Test def complete(): Unit = {
    assertEquals(Set("a=0 b=1 c=0", "a=1 b=0 c=0", "a=1 b=0 c=1", "a=1 b=0 c=u", "a=u b=u c=0",
      "a=u b=u c=u"), solve("com", negAnd))
  }

  @Test def preferred(): Unit = {
    assertEquals(Set("a=0 b=1 c=0", "a=1 b=0 c=0", "a=1 b=0 c=1"), solve("prf", negAnd))
    // a = a → b, b = a ↔ b: admissible are a=u b=u and a=1 b=1
    assertEquals(Set("a=1 b=1"), solve("prf", "s(a). s(b). ac(a,imp(a,b)). ac(b,iff(a,b))."))
  }
}
