// Stand-in for the ad SDK's executor-backed worker.
package a3

import java.util.concurrent.Executor

class ExecutorWorker(kind: Int, executor: Executor)
