/*
 * Checks text, mostly from Swing text fields, against dialog input rules: numbers in ranges,
 * non-empty values, listed characters and amino acid letters. Every parser trims first and turns
 * any exception into false instead of throwing, including a null string or an unparsable or
 * overflowing number. The field methods delegate to the string methods, so verify is isIntInRange
 * with 1 and Integer.MAX_VALUE.
 */
package gui;

import javax.swing.JTextField;

public class InputValidator {

    /**
     * The trimmed text of the field must be a positive integer; "0", "-3" and "1.5" fail.
     */
    public boolean verify(JTextField field) {
        return isIntInRange(field.getText(), 1, Integer.MAX_VALUE);
    }

    /**
     * True when the text of the field holds any one of the given characters; with "#&%", "A#1"
     * and "50%" do.
     */
    public boolean containsAny(JTextField field, String characters) {
        for (int i = 0; i < characters.length(); i++) {
            // Each character is searched for separately, and the method returns at the first one
            // found.
            if (field.getText().indexOf(characters.charAt(i)) > -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the trimmed text of the field is empty.
     */
    public boolean isEmpty(JTextField field) {
        return !isNotEmpty(field.getText());
    }

    /**
     * True when both fields hold integers and the end is greater than the start.
     */
    public boolean isGreater(JTextField start, JTextField end) {
        // Any failure, such as a non-numeric or empty field, yields false; equal values also yield
        // false, e.g. start 5 and end 5.
        try {
            return Integer.parseInt(end.getText().trim()) > Integer.parseInt(start.getText().trim());
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isNonNegativeInt(String input) {
        try {
            boolean isInteger = false;
            String inputStr = input.trim();
            if (inputStr.equals("")) {
                isInteger = false;
            } else {
                // Text that overflows int, such as "2147483648", throws here and is rejected by
                // the catch.
                int value = Integer.parseInt(inputStr);
                if (value >= 0) {
                    isInteger = true;
                }
            }
            return isInteger;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isIntUpTo(String input, int max) {
        try {
            boolean isInteger = false;
            String inputStr = input.trim();
            if (inputStr.equals("")) {
                isInteger = false;
            } else {
                int value = Integer.parseInt(inputStr);
                // Both bounds are inclusive and the lower bound is fixed at 0, so a negative max
                // rejects every input.
                if (value >= 0 && value <= max) {
                    isInteger = true;
                }
            }
            return isInteger;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isIntInRange(String input, int min, int max) {
        try {
            boolean isInteger = false;
            String inputStr = input.trim();
            if (inputStr.equals("")) {
                isInteger = false;
            } else {
                int value = Integer.parseInt(inputStr);
                // Inclusive on both ends: with min 1 and max 10, "1" and "10" pass and "11" fails.
                if (value >= min && value <= max) {
                    isInteger = true;
                }
            }
            return isInteger;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isNonNegativeDouble(String input) {
        try {
            boolean isDouble = false;
            String inputStr = input.trim();
            if (inputStr.equals("")) {
                isDouble = false;
            } else {
                double value = Double.parseDouble(inputStr);
                // A "NaN" text parses but fails this comparison, so it gives false; exponent forms
                // such as "1e3" pass.
                if (value >= 0) {
                    isDouble = true;
                }
            }
            return isDouble;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isDoubleUpTo(String input, double max) {
        try {
            boolean isDouble = false;
            String inputStr = input.trim();
            if (inputStr.equals("")) {
                isDouble = false;
            } else {
                double value = Double.parseDouble(inputStr);
                if (value >= 0 && value <= max) {
                    isDouble = true;
                }
            }
            return isDouble;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isNotEmpty(String input) {
        try {
            String inputStr = input.trim();
            // A null input throws inside trim and lands in the catch, so isEmpty then reports
            // true.
            boolean notEmpty = !inputStr.equals("");
            return notEmpty;
        } catch (Exception ex) {
            return false;
        }
    }
    
    public boolean isAminoAcidCode(String input) {
        try {
            boolean isCode = true;
            // Case is folded before the check, so "acdx" passes. Each character must be a letter
            // from A to Z other than J, O or U, so B, X and Z are accepted.
            String inputStr = input.toUpperCase().trim();
            if (inputStr.equals("")) {
                isCode = false;
            }
            else {
                for (int i=0; i<inputStr.length(); i++) {
                    char c = inputStr.charAt(i);
                    if (c < 'A' || c > 'Z' || c =='J' || c == 'O' || c == 'U') {
                        isCode = false;
                        break;
                    } else {
                        isCode = true;
                    }
                }
            }
            return isCode;
        } catch (Exception ex) {
            return false;
        }
    }

}
