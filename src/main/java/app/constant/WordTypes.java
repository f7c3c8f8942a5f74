/*
 * Holds a fixed array of seven part-of-speech names as one shared constant.
 */
package app.constant;

public class WordTypes {
  public static final String[] TYPES = new String[]{"Noun","Verb","Adjective","Adverb","Preposition","Conjunction","Pronoun"};
}
