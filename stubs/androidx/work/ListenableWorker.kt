// Stand-in for androidx.work's ListenableWorker, holding only the Result a worker answers.
package androidx.work

abstract class ListenableWorker {
    sealed class Result {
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
