/*
 * Helpers: printToFile closes the writer even if op throws, and toInt returns None for any
 * unparsable string.
 */
package util

object misc {

	case class Error(s: String) extends Exception

	def printToFile(f: java.io.File)(op: java.io.PrintWriter => Unit) {
		val p = new java.io.PrintWriter(f)
		try { op(p) } finally { p.close() }
	}

	def toInt(s: String): Option[Int] = {
    		try {
    	  		Some(s.toInt)
    		} catch {
    	  		case e: Exception => None
    		}
	}
}
