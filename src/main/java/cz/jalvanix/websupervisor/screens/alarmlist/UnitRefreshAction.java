package cz.jalvanix.websupervisor.screens.alarmlist;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.home.UnitAlarmsController;

import kotlin.Unit;

/**
 * Refresh action for the provided unit repository.
 */
public final class UnitRefreshAction extends Lambda implements Function0
{
    public final UnitAlarmsController unitRepository;

    /**
     * Wraps the repository so auto refresh can trigger a reload without knowing the repository
     * type.
     */
    public UnitRefreshAction(UnitAlarmsController unitRepository)
    {
        super(0);
        this.unitRepository = unitRepository;
    }

    @Override
    public final Object invoke()
    {
        this.unitRepository.setNotifications(false, true);
        // Function0 must return a value, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
