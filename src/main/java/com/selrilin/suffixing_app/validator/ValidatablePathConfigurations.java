/*
 * Contract for deciding whether SuffixAdder may open a properties-file path.
 */
package com.selrilin.suffixing_app.validator;

public interface ValidatablePathConfigurations {
    boolean isPathValid(String pathProperties);
}
