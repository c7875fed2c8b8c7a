/*
 * Packages a Jackson module that installs JSON converters for the NIP, REGON and TERYT types once
 * it is registered with an ObjectMapper. Jackson calls setupModule during registration, and that
 * method hands over one serializer collection and one deserializer collection, each built fresh by
 * a private helper. Values of the three types are then written as JSON strings and read back from
 * scalar tokens.
 */
package pl.ixranix.tezaurus.moduly;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleSerializers;

import pl.ixranix.common.model.NIP;
import pl.ixranix.common.model.REGON;
import pl.ixranix.common.model.TERYT;
import pl.ixranix.tezaurus.moduly.reaktor.DeserializatorNIP;
import pl.ixranix.tezaurus.moduly.reaktor.DeserializatorREGON;
import pl.ixranix.tezaurus.moduly.reaktor.DeserializatorTERYT;
import pl.ixranix.tezaurus.moduly.reaktor.SerializatorNIP;
import pl.ixranix.tezaurus.moduly.reaktor.SerializatorREGON;
import pl.ixranix.tezaurus.moduly.reaktor.SerializatorTERYT;

public final class ModulReaktora extends Module {

    @Override
    public String getModuleName() {
        return "ReaktorModule";
    }

    @Override
    public Version version() {
        // Reported as version 0.0.1 with no snapshot suffix, group "pl.ixranix", artifact
        // "reaktor".
        return new Version(0, 0, 1, null, "pl.ixranix", "reaktor");
    }

    @Override
    public void setupModule(SetupContext context) {
        // The two registrations are independent of each other, so adding serializers first does
        // not change which converter handles reading or writing a type.
        context.addSerializers(serializers());
        context.addDeserializers(deserializers());
    }

    /**
     * Each call creates new deserializer instances and binds each of the three classes to its own
     * converter.
     */
    private SimpleDeserializers deserializers() {
        final SimpleDeserializers deserializers = new SimpleDeserializers();
        deserializers.addDeserializer(NIP.class, new DeserializatorNIP());
        deserializers.addDeserializer(REGON.class, new DeserializatorREGON());
        deserializers.addDeserializer(TERYT.class, new DeserializatorTERYT());
        return deserializers;
    }

    /**
     * This helper mirrors the deserializer helper type for type, so every class that can be
     * written here can also be read back.
     */
    private SimpleSerializers serializers() {
        final SimpleSerializers serializers = new SimpleSerializers();
        serializers.addSerializer(NIP.class, new SerializatorNIP());
        serializers.addSerializer(REGON.class, new SerializatorREGON());
        serializers.addSerializer(TERYT.class, new SerializatorTERYT());
        return serializers;
    }

}
