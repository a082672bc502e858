/*
 * Declares an empty package-private class with no fields or methods.
 */
package CalraVio;

class Save {
}
