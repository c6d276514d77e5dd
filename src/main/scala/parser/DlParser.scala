/*
 * Parses an ADF description (statements, acceptance conditions, attack and support pairs, and "%"
 * comments) into an Adf. Each declaration parser records its result in the instance's mutable
 * collections through its ^^ action. dlfile then copies those collections into an Adf once rep has
 * consumed the declarations. parseDlFile runs parseAll over a file reader and turns any parse
 * failure into misc.Error.
 */
package parser

import java.io.FileReader

import adf.Adf
import boolformula._
import util.misc
import util.Counter

import scala.util.parsing.combinator.JavaTokenParsers
import scala.collection.mutable

class DlParser extends JavaTokenParsers {

  /**
   * The declaration actions fill these collections during parsing and the shown code never clears
   * them, so a second parse on the same instance still holds the first file's entries.
   */
  val statements = mutable.Set[Variable]()
  /**
   * Keyed by statement, so a later ac for the same statement replaces the earlier formula.
   */
  val acceptanceConditions = mutable.Map[Variable, BoolFormula]()
  val attacks = mutable.Set[(Variable, Variable)]()
  val supports = mutable.Set[(Variable, Variable)]()

  val varCounter = new Counter

  /**
   * The list produced by rep is discarded; the Adf is built from the shared collections, which
   * already hold every matched declaration.
   */
  def dlfile: Parser[Adf] = rep(comment | statement | statement2 | acceptanceCondition | attack | support) ^^ { _ =>
    new Adf(statements.toSet, acceptanceConditions.toMap, attacks.toSet, supports.toSet) }
  def comment: Parser[Any] = "%" ~ rep(wordInComment)
  def statement: Parser[Unit] = "statement" ~ "(" ~ statementIdentifier ~ ")" ~ "." ^^ {
    case "statement" ~ "(" ~ st ~ ")" ~ "." =>
      statements += st
  }
  def statement2: Parser[Unit] = "s" ~ "(" ~ statementIdentifier ~ ")" ~ "." ^^ {
    case "s" ~ "(" ~ st ~ ")" ~ "." =>
      statements += st
  }

  /**
   * ")." is a single literal, so no whitespace may sit between the closing parenthesis and the dot
   * here, unlike statement's separate ")" and ".".
   */
  def acceptanceCondition: Parser[Unit] = "ac" ~ "(" ~ statementIdentifier ~ "," ~ bf ~ ")." ^^ {
    case "ac" ~ "(" ~ st ~ "," ~ acceptcond ~ ")." =>
      acceptanceConditions += (st -> acceptcond)
  }

  def attack: Parser[Unit] = "att" ~ "(" ~ statementIdentifier ~ "," ~ statementIdentifier ~ ")." ^^ {
    case "att" ~ "(" ~ st1 ~ "," ~ st2 ~ ")." =>
      attacks += (st1 -> st2)
  }

  def support: Parser[Unit] = "sup" ~ "(" ~ statementIdentifier ~ "," ~ statementIdentifier ~ ")." ^^ {
    case "sup" ~ "(" ~ st1 ~ "," ~ st2 ~ ")." =>
      supports += (st1 -> st2)
  }

  /**
   * strictword accepts only letters and digits, so an identifier such as a_b fails at the
   * underscore.
   */
  def statementIdentifier: Parser[Variable] = strictword ^^ { case (x) => new Variable(x)}

  /**
   * Keyword forms are tried before the bare identifier, so "and(a,b)" becomes an And, while a
   * statement named neg still parses as an identifier once neg's "(" fails to match.
   */
  def bf: Parser[BoolFormula] = v | f | neg | and | or | xor | imp | iff | (statementIdentifier ^^ { case (x) => x })

  def v: Parser[TrueConst] = "c(v)" ^^ { case (_) => new TrueConst }
  def f: Parser[FalseConst] = "c(f)" ^^ { case (_) => new FalseConst }
  def neg: Parser[BoolFormula] = "neg" ~ "(" ~ bf ~ ")" ^^ {
    case "neg" ~ "(" ~ formula ~ ")" => new Neg(formula)
  }
  def and: Parser[And] = "and" ~ "(" ~ bf ~ "," ~ bf ~ ")" ^^ {
    case "and" ~ "(" ~ bf1 ~ "," ~ bf2 ~ ")" => new And(bf1,bf2)

  }
  def or: Parser[Or] = "or" ~ "(" ~ bf ~ "," ~ bf ~ ")" ^^ {
    case "or" ~ "(" ~ bf1 ~ "," ~ bf2 ~ ")" => new Or(bf1,bf2)
  }
  def xor: Parser[XOr] = "xor" ~ "(" ~ bf ~ "," ~ bf ~ ")" ^^ {
    case "xor" ~ "(" ~ bf1 ~ "," ~ bf2 ~ ")" => new XOr(bf1,bf2)
  }
  def imp: Parser[Imp] = "imp" ~ "(" ~ bf ~ "," ~ bf ~ ")" ^^ {
    case "imp" ~ "(" ~ bf1 ~ "," ~ bf2 ~ ")" => new Imp(bf1,bf2)
  }
  def iff: Parser[Iff] = "iff" ~ "(" ~ bf ~ "," ~ bf ~ ")" ^^ {
    case "iff" ~ "(" ~ bf1 ~ "," ~ bf2 ~ ")" => new Iff(bf1,bf2)
  }

  /**
   * A word that opens a declaration ("statement(", "s(", "ac(", "att(" or "sup(", whitespace
   * allowed before the "(") or a new "%" is excluded, so a comment stops before the declarations
   * on the next line.
   */
  def wordInComment: Parser[String] = """(?!(?:statement|s|ac|att|sup)\s*\(|%)\b[\w(),.-?&$#!¡¿*+\{\}\[\]~`:;¬|<>@]+""".r
  def word: Parser[String] = """[a-zA-Z0-9_\-]+""".r
  def word2: Parser[String] = """[a-zA-Z0-9_\-\)\(]+""".r
  def strictword: Parser[String] = """[a-zA-Z0-9]+""".r

  /**
    * Reads and parses a .dl input file into the intermediate Adf representation
    * @param filename the file to be read
    * @return an Adf object
    */
  def parseDlFile(filename: String) : Adf = {

    val reader = new FileReader(filename)
    if (reader == null) {
      throw new misc.Error("\n Error reading input file while parsing \n")
    }else{
      // parseAll must consume the whole input, and the reader is closed even if parsing throws.
      val p = try parseAll(dlfile, reader) finally reader.close()
      p match {
        case Success(out, _) =>
          out

        case _ =>
          throw new misc.Error("\n Error parsing input file \n")
      }
    }
  }
}
