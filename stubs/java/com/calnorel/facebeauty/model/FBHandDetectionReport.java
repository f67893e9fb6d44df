/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * one detection result of its renderer (the stand-in renderer detects nothing).
 */
package com.calnorel.facebeauty.model;

public class FBHandDetectionReport {
}
