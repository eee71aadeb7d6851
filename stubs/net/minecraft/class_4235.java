// Stand-in for Minecraft's Channel (Minecraft can't be had here): every request gets a new source.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class class_4235 {
	public CompletableFuture<class_4236> method_19723(class_4225.class_4105 mode) {
		return CompletableFuture.completedFuture(new class_4236(new class_4224()));
	}

	public static class class_4236 {
		private final class_4224 source;

		public class_4236(class_4224 source) {
			this.source = source;
		}

		public void method_19735(Consumer<class_4224> action) {
			action.accept(source);
		}

		public boolean method_19732() {
			return source.isStopped();
		}
	}
}
