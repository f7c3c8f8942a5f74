/*
 * Immutable holder for one word and its text fields, read through getters. The six-argument
 * constructor leaves id at 0; the seven-argument one adds an id, as AddWordActivity does with the
 * id its insert returned.
 */
package app.model;

import java.io.Serializable;

/**
 * One dictionary word with its meaning, type, synonym, antonym and example. Serializable, so it
 * travels in an Intent extra.
 */
public class DictionaryEntry implements Serializable {
  private int id;
  private String word;
  private String meaning;
  private String type;
  private String synonym;
  private String antonym;
  private String example;

  public DictionaryEntry(int id, String word, String meaning, String type, String synonym,
                         String antonym, String example) {
    // Delegates the six text fields first, then sets id, so both constructors assign the fields
    // alike.
    this(word, meaning, type, synonym, antonym, example);
    this.id = id;
  }

  public DictionaryEntry(String word, String meaning, String type, String synonym,
                         String antonym, String example) {
    this.word = word;
    this.meaning = meaning;
    this.type = type;
    this.synonym = synonym;
    this.antonym = antonym;
    this.example = example;
  }

  public int getId() {
    return id;
  }

  public String getWord() {
    return word;
  }

  /**
   * Returns the meaning field; the share text labels it Meaning.
   */
  public String getDefinition() {
    return meaning;
  }

  public String getType() {
    return type;
  }

  public String getSynonym() {
    return synonym;
  }

  public String getAntonym() {
    return antonym;
  }

  public String getExample() {
    return example;
  }
}
