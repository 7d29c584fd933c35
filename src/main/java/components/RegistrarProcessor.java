package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Collects the components a registrar declares, for the component runtime to register. */
public interface RegistrarProcessor {
    List collectComponents(ComponentRegistrar registrar);
}
