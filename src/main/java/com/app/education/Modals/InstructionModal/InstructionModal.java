/*
 * Serializable, read-only instruction set: a heading, its instruction lines and a declaration.
 */
package com.app.education.Modals.InstructionModal;

import java.io.Serializable;
import java.util.ArrayList;

public class InstructionModal implements Serializable {
    private String heading;
    private ArrayList<String> instructions;
    private String declaration;

    public String getHeading() {
        return heading;
    }

    public ArrayList<String> getInstructions() {
        // A null list is replaced by a new empty one on each call, so changes made to it are not
        // kept.
        return instructions == null ? new ArrayList<>() : instructions;
    }

    public String getDeclaration() {
        return declaration;
    }
}
