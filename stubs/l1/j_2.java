// Stand-in for the transport runtime component: b executor, c context, d registry, e schema,
// f store and g runtime providers.
package l1;

public class j_2 {
    public Object b, c, d, e, f, g;
}
