// Stand-in for a provider of the dependency injection library.
package q3;

public interface a_2 {
    Object get();
}
