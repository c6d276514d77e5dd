/*
 * Reads an ADF from a .dl file, chooses a list of modules by the first argument and prints each
 * module's output, in list order, into the output file. The "com" and "prf" lists both extend the
 * "adm" list.
 */
import java.io.File

import module._
import parser.DlParser
import util.misc

object Main {

  def main(args: Array[String]): Unit = {
    if (args.length != 3 || !Set("adm", "com", "prf").contains(args(0))) {
      System.err.println("usage: <adm|com|prf> <input.dl> <output.lp>")
      sys.exit(1)
    }
    try {
      val adf = new DlParser().parseDlFile(args(1))
      val adm = List(new Arguments(adf), new Assignment(adf), new Logic(adf),
        new Sat(adf, 0), new Unsat(adf, 0), new Constraint(adf))
      // The arguments were checked above, so exactly these three cases can occur.
      val modules = args(0) match {
        case "adm" => adm
        case "com" => adm :+ new ConstraintComplete(adf)
        case "prf" => adm ++ List(new Assignment2(adf), new Sat(adf, 2), new Unsat(adf, 2),
          new Saturate(adf), new Constraint2(adf))
      }
      misc.printToFile(new File(args(2))) { p => modules.foreach(_.print(p)) }
    } catch {
      // A misc.Error prints only its message and exits with status 1, the same status as bad
      // usage.
      case e: misc.Error =>
        System.err.println(e.s)
        sys.exit(1)
    }
  }
}
