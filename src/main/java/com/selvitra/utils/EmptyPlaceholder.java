/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.selvitra.utils;

class EmptyPlaceholder {
}
