/*
 * Empty class whose only member is a package-private no-argument constructor.
 */
package CalraVio;

public class zoom
{
zoom()
{
}
}
