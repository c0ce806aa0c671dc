package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;

import logging.WorkLogger;

import workmanager.WorkManagerRuntime;

import workmodel.PreferenceEntry;
import workmodel.PreferenceStore;
import workmodel.PreferenceStoreImpl;
import workmodel.SystemIdEntry;
import workmodel.WorkSpecDao;

import workutils.IdGenerator;

/**
 * Schedules and cancels {@link AlarmManager} events for work specs.
 */
public final class AlarmScheduler
{
	/**
	 * Shared log tag for every alarm message from this class.
	 */
	public static final String TAG = WorkLogger.tag( "Alarms" );

	/**
	 * Cancels an existing alarm if it exists for {@code workSpecId}.
	 *
	 * @param context    A {@link Context} for interacting with {@link AlarmManager}.
	 * @param workSpecId The id of the work spec whose alarm is cancelled.
	 * @param alarmId    The alarm id.
	 */
	public static void cancelAlarm( Context context, String workSpecId, int alarmId )
	{
		AlarmManager alarmManager = ( AlarmManager ) context.getSystemService( Context.ALARM_SERVICE );
		Intent intent = a_2.b( context, workSpecId );
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
		// cancelled unless an alarm was set with the same request code (alarmId) and an intent
		// built by a_2.b for the same workSpecId.
		PendingIntent pendingIntent = PendingIntent.getService( context, alarmId, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE );

		if ( pendingIntent != null && alarmManager != null )
		{
			WorkLogger.get()
					.debug( TAG,
							String.format(
									"Cancelling existing alarm with " + "(workSpecId, systemId) " + "(%s, %s)",
									workSpecId,
									alarmId ) );

			alarmManager.cancel( pendingIntent );
		}
	}

	/**
	 * Adds an alarm for {@code workSpecId}. If no system id is stored yet, it generates a
	 * {@code next_alarm_manager_id} and stores the {@code (workSpecId, generated_id)} combination
	 * in {@link WorkDatabase}.
	 */
	public static void scheduleAlarm( Context context, WorkManagerRuntime workManager, String workSpecId, long triggerAt )
	{
		int alarmId;

		WorkDatabase db = workManager.database;
		WorkSpecDao workSpecDao = ( WorkSpecDao ) db.v();
		SystemIdEntry systemIdInfo = workSpecDao.getSystemIdEntry( workSpecId );
		if ( systemIdInfo != null )
		{
			alarmId = systemIdInfo.systemId;
			// The old alarm is cancelled first so the reused id carries only the new trigger time.
			cancelAlarm( context, workSpecId, alarmId );

			// Reuse the stored id and schedule again
			setExactAlarm( context, workSpecId, alarmId, triggerAt );
		}
		else
		{
			// The class lock keeps two threads in this process from reading the same counter value
			// and handing out one id twice.
			synchronized ( IdGenerator.class )
			{
				// Perform these operations in a transaction.
				db.c();
				try
				{
					Long nextAlarmManagerId = ( ( PreferenceStoreImpl ) db.u() ).getLong( "next_alarm_manager_id" );
					int idValue = nextAlarmManagerId != null ? nextAlarmManagerId.intValue() : 0;
					// The counter wraps: a stored value of Integer.MAX_VALUE is followed by 0.
					// Example: stored 41 gives this alarm id 41 and stores 42. A missing key gives
					// id 0 and stores 1.
					int nextId = ( idValue != Integer.MAX_VALUE ) ? idValue + 1 : 0;
					PreferenceStore idGenerator = db.u();
					PreferenceEntry idPref = new PreferenceEntry( "next_alarm_manager_id", nextId );
					( ( PreferenceStoreImpl ) idGenerator ).insert( idPref );

					db.r();
					alarmId = idValue;
				}
				finally
				{
					db.n();
				}
			}

			// The id is stored so the next call for this workSpecId takes the reuse branch.
			workSpecDao.insertSystemIdEntry( new SystemIdEntry( workSpecId, alarmId ) );

			// Schedule with the newly generated id
			setExactAlarm( context, workSpecId, alarmId, triggerAt );
		}
	}

	public static void setExactAlarm( Context context, String workSpecId, int alarmId, long triggerAt )
	{
		AlarmManager alarmManager = ( AlarmManager ) context.getSystemService( Context.ALARM_SERVICE );
		Intent alarmIntent = a_2.b( context, workSpecId );
		// FLAG_UPDATE_CURRENT updates an existing PendingIntent with the same request code.
		// FLAG_IMMUTABLE is required on Android 12 and later.
		PendingIntent pendingIntent = PendingIntent.getService( context, alarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

		if ( alarmManager != null )
		{
				// RTC_WAKEUP reads triggerAt as wall-clock epoch milliseconds and wakes the
				// device. With no AlarmManager, nothing is scheduled and no error is raised.
				alarmManager.setExact( AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent );
		}
	}
}
