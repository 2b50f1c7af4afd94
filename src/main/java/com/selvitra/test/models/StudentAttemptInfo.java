/*
 * Declares StudentAttemptInfo, a class with no fields, methods or declared constructors.
 */
package com.selvitra.test.models;

public class StudentAttemptInfo {
}
