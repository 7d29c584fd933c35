/*
 * Wraps a given option set and forwards every query to it through b(), so the wrapper answers
 * exactly as the wrapped set does. OptionsBuilder starts from m_2.B() and has the source config
 * visit its options with an OptionVisitor built from mode 1, the builder and that config. build
 * passes the builder's options through n_2.A and wraps the result in a new OptionsWrapper.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.p_2;

import java.util.Set;

import app.analytics4.OptionVisitor;
import camera.selector.MutableConfigBuilder;

public class OptionsWrapper implements p_2 {
   public final f_2 options;

   public OptionsWrapper(@NonNull f_2 options) {
      this.options = options;
   }

   @Override
   public final Object a(f_2.a_2 option) {
      return this.b().a(option);
   }

   @Override
   @NonNull
   public final f_2 b() {
      // Every other override reads through this accessor, so changing what it returns changes the
      // answer to every query.
      return this.options;
   }

   @Override
   public final Set c() {
      return this.b().c();
   }

   @Override
   public final Object d(f_2.a_2 option, Object defaultValue) {
      return this.b().d(option, defaultValue);
   }

   @Override
   public final f_2.b_2 e(f_2.a_2 option) {
      return this.b().e(option);
   }

   @Override
   public final boolean h(f_2.a_2 option) {
      return this.b().h(option);
   }

   @Override
   public final Object k(f_2.a_2 option, f_2.b_2 priority) {
      return this.b().k(option, priority);
   }

   @Override
   public final Set q(f_2.a_2 option) {
      return this.b().q(option);
   }

   @Override
   public final void u(OptionVisitor visitor) {
      this.b().u(visitor);
   }

   public static final class OptionsBuilder implements MutableConfigBuilder<OptionsWrapper> {
      public final m_2 options = m_2.B();

      @NonNull
      public static OptionsWrapper.OptionsBuilder from(@NonNull f_2 config) {
         OptionsWrapper.OptionsBuilder builder = new OptionsWrapper.OptionsBuilder();
         config.u(new OptionVisitor(1, builder, config));
         return builder;
      }

      @NonNull
      public final OptionsWrapper build() {
         return new OptionsWrapper(n_2.A(this.options));
      }

      @Override
      @NonNull
      public final l_2 getMutableConfig() {
         throw null;
      }
   }
}
