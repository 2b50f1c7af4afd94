/*
 * Declares an empty model type with no fields or behaviour of its own.
 */
package com.selvitra.test.models;

public class AssessmentReviewModel {
}
