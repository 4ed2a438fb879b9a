package com.pridalio.android;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * TOAST SDK의 서비스 존을 정의합니다.
 */
public class ServiceZone {
    /**
     * Must be declared before the constants. Static fields initialize in textual order, and each
     * constructor below registers itself in this map.
     */
    private static final ConcurrentMap<String, ServiceZone> ZONES
            = new ConcurrentHashMap<>();

    public static final ServiceZone ALPHA = new ServiceZone("ALPHA");

    public static final ServiceZone BETA  = new ServiceZone("BETA");

    /** Real 존. */
    public static final ServiceZone REAL  = new ServiceZone("REAL");

    /**
     * 정의된 서비스 존 이름을 전달하면 그에 대응하는 {@code ServiceZone} 객체를 반환합니다.
     * 이때 대소문자는 구분하지 않습니다.
     *
     * @param name 이름
     * @param defaults 해당하는 {@code ServiceZone} 객체가 없을 경우 반환할 값
     * @return 이름에 해당하는 {@code ServiceZone} 객체 또는, 해당하는 {@code ServiceZone} 객체가 없을 경우 파라미터 {@code defaults}
     */
    @NonNull
    public static ServiceZone toServiceZone(@NonNull String name, @NonNull ServiceZone defaults) {
        // Keys are the constant names as written, all upper case, so upper-casing the input makes
        // the lookup case-insensitive. An unknown name yields defaults.
        ServiceZone zone = ZONES.get(name.toUpperCase());

        return (zone != null) ? zone : defaults;
    }

    /**
     * 정의된 서비스 존 이름을 전달하면 그에 대응하는 {@code ServiceZone} 객체를 반환합니다.
     * 이때 대소문자는 구분하지 않습니다.
     *
     * @param name 서비스 존 이름 (대소문자 구분하지 않음)
     * @return {@code ServiceZone} 객체
     */
    @NonNull
    public static ServiceZone valueOf(@NonNull String name) {
        ServiceZone zone = ZONES.get(name.toUpperCase());

        if (zone != null) {
            return zone;
        }

        // Unlike toServiceZone, an unknown name is an error here.
        throw new IllegalArgumentException("Unknown service zone constant " + "[" + name + "]" + ".");
    }

    private final String name;

    private ServiceZone(@NonNull String name) {
        this.name = name;

        // Names must be unique. Defining a second zone with an existing name throws.
        if (ZONES.putIfAbsent(name, this) != null) {
            throw new IllegalStateException("Service zone " + name + " has already been defined.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        ServiceZone another = (ServiceZone) obj;

        // The constructor keeps names unique, so equal names mean the same registered zone.
        return name.equals(another.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * {@code ServiceZone} 객체의 이름을 반환합니다.
     *
     * @return {@code ServiceZone} 객체의 이름
     */
    public String name() {
        return name;
    }

    /**
     * {@code ServiceZone} 객체의 이름을 반환합니다.
     *
     * @return {@code ServiceZone} 객체의 이름
     */
    @Override
    public String toString() {
        return name;
    }
}
