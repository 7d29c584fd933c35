/*
 * Immutable key made of two parts and a marker. Equality and hashing go field by field, and a null
 * field matches only another null.
 */
package app.cache2;

public final class ResourceKey {
    public final app.cache.Part first;

    public final app.cache.Part second;

    public final app.cache.Marker third;

    public ResourceKey(app.cache.Part first, app.cache.Part second, app.cache.Marker third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object object) {
        boolean isEqual = false;

        if (object instanceof ResourceKey) {
            ResourceKey resourceKey = (ResourceKey) object;

            if ((first == null ? resourceKey.first == null : first.equals(resourceKey.first))) {
                if ((second == null ? resourceKey.second == null : second.equals(resourceKey.second))) {
                    if ((third == null ? resourceKey.third == null : third.equals(resourceKey.third))) {
                        isEqual = true;
                    }
                }
            }
        }

        return isEqual;
    }

    @Override
    public final int hashCode() {
        // XORs the three field hashes, using 0 for null. Keys that are equal hash equally, but
        // keys with first and second swapped also collide.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode()) ^ (third == null ? 0 : third.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ");
        builder.append(first);
        builder.append(" , ");
        builder.append(second);
        builder.append(" : ");
        // The marker prints as its value boxed in an Integer, or as the text "null" when absent.
        Object thirdObj = third == null ? "null" : Integer.valueOf(third.value);
        return app.liveness.ConstantUtils.appendPair(builder, thirdObj, " ]");
    }
}
