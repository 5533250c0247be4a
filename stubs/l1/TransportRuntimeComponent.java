// Stand-in for the transport runtime component and its providers.
package l1;

public class TransportRuntimeComponent {
    public Object executorProvider, contextProvider, registryProvider, schemaManagerProvider, eventStoreProvider, runtimeProvider;
}
