package com.melveria.schedule;

import java.lang.invoke.MethodHandles;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Java 21's java.lang.MatchException, which the Places client (places 6.0.2) throws in a switch's default branch: Java 17's
 * verifier loads it when it checks that branch, so the client's class fails before it runs. Defined here in the JVM's
 * own class loader (surefire opens java.lang), as Java 21 has it: a RuntimeException with a message and a cause.
 */
public final class MatchExceptionClass {
    private MatchExceptionClass() {
    }

    public static synchronized void install() throws Exception {
        try {
            Class.forName("java.lang.MatchException");
            return;
        } catch (ClassNotFoundException absent) {
            // Java 17: defined below.
        }
        ClassWriter type = new ClassWriter(0);
        type.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, "java/lang/MatchException", null,
                "java/lang/RuntimeException", null);
        MethodVisitor init = type.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "(Ljava/lang/String;Ljava/lang/Throwable;)V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitVarInsn(Opcodes.ALOAD, 1);
        init.visitVarInsn(Opcodes.ALOAD, 2);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/RuntimeException", "<init>", "(Ljava/lang/String;Ljava/lang/Throwable;)V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(3, 3);
        init.visitEnd();
        type.visitEnd();
        MethodHandles.privateLookupIn(Object.class, MethodHandles.lookup()).defineClass(type.toByteArray());
    }
}
