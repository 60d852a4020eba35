/*
 * Immutable value object of three non-null strings, id, koin and diamond, compared by value. The
 * no-argument constructor delegates with empty strings. The full constructor rejects null through
 * Kotlin's Intrinsics checks, which throw before any field is set. equals, hashCode and toString
 * each use all three fields.
 */
package app.wallet;

import kotlin.jvm.internal.Intrinsics;

public final class DiamondItem {
    private final String id, koin, diamond;

    public DiamondItem() {
        this("", "", "");
    }

    public DiamondItem(String id, String koin, String diamond) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(koin, "koin");
        Intrinsics.checkNotNullParameter(diamond, "diamond");
        this.id = id;
        this.koin = koin;
        this.diamond = diamond;
    }

    public final String getDiamond() {
        return diamond;
    }

    public final String getId() {
        return id;
    }

    public final String getKoin() {
        return koin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof DiamondItem){
            DiamondItem another = (DiamondItem) o;
            // Intrinsics.areEqual is a null-tolerant equals, and all three fields must match for
            // true.
            if (!Intrinsics.areEqual(id, another.id)) return false;
            if (!Intrinsics.areEqual(koin, another.koin)) return false;
            if (!Intrinsics.areEqual(diamond, another.diamond)) return false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fields are never null, so hashCode is called on them directly. The result is
        // (id.hashCode() * 31 + koin.hashCode()) * 31 + diamond.hashCode(), with int overflow
        // wrapping silently.
        int result = id.hashCode();
        result = 31 * result + koin.hashCode();
        result = 31 * result + diamond.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "POJO(id=" + id + ", koin=" + koin + ", diamond=" + diamond + ")";
    }
}
