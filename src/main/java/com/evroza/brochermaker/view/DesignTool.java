/*
 * A plain enum with no fields; only the constant names carry meaning.
 */
package com.evroza.brochermaker.view;

/**
 * The tool that BottomToolView and BottomToolViewS highlight; NONE when no tool is active.
 */
public enum DesignTool {
    NONE,
    BACKGROUND,
    ART,
    EFFECT,
    IMAGE,
    TEXT
}
