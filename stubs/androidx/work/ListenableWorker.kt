// Stand-in for androidx.work's ListenableWorker, holding only the Result a worker answers.
package androidx.work

abstract class ListenableWorker {
    /**
     * No output Data, unlike WorkManager's Results.
     */
    sealed class Result {
        // Results of one kind are equal, as the real ones are when they carry no output data.
        override fun equals(other: Any?) = other != null && other.javaClass == javaClass
        override fun hashCode() = javaClass.hashCode()
        override fun toString(): String = javaClass.simpleName + " {}"

        class Success : Result()
        class Retry : Result()
        class Failure : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun retry(): Result = Retry()
            @JvmStatic fun failure(): Result = Failure()
        }
    }
}
