/*
 * Holds a null value the DAOs pass as SQLite's nullColumnHack insert argument.
 */
package app.db;

public class DbDefaults {

  public static final String nullColumnHack = null;

}
