/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.base;

import java.util.Optional;

public final class ExtraEnums {

    private ExtraEnums() {
    }

    /**
     * The constant of the given name, or empty when the enum has none.
     */
    public static <E extends Enum<E>> Optional<E> getIfPresent(Class<E> klasa, String nazwa) {
        for (E stala : klasa.getEnumConstants()) {
            if (stala.name().equals(nazwa)) {
                return Optional.of(stala);
            }
        }
        return Optional.empty();
    }

}
