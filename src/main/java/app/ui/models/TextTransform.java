/*
 * Single-method contract that takes input text and returns another TextTransform.
 */
package app.ui.models;

public interface TextTransform {

    TextTransform transform(CharSequence input);

}
