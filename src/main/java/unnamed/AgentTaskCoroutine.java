package unnamed;

import android.widget.Button;

import com.dipantara.agent.ui.MainActivity;

public final class AgentTaskCoroutine extends SuspendBlock implements TwoArgFunction {
    // TODO G4
    public final int mode;
    public final MainActivity activity;
    public final Button button;

    public AgentTaskCoroutine(MainActivity activity, Button button, TaskContinuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public Object invokeSuspend(Object result) {
        throw new UnsupportedOperationException("TODO G4");
    }

    @Override
    public TaskContinuation create(TaskContinuation continuation, Object value) {
        return new AgentTaskCoroutine(this.activity, this.button, continuation, this.mode);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AgentTaskCoroutine) create((TaskContinuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }
}
