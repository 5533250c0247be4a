// Stand-in for a factory of the dependency injection library.
package n1;

public interface b_2 extends q3.a_2 {
}
