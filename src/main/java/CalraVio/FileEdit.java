/*
 * Holds two package-visible integer fields, i and j, and nothing else.
 */
package CalraVio;

public class FileEdit{
    int i;
    int j;
}
