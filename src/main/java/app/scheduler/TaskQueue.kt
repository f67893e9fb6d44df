/*
 * Names a q_2 specialised to SchedulerTask elements, adding no members.
 */
package app.scheduler

import e7.q_2

internal class TaskQueue : q_2<SchedulerTask>()
